/*
 * Shows a banner ad inside a lazily created FrameLayout kept in mBannerView, which is made visible
 * before the AdsManager shared instance is asked to fill it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.AdsManager;
import com.dravotor.lib_ads.IBannerCallBack;

public class BannerAd {

    public Context context = null;

    public BannerAd(Context mcontext){
        context = mcontext;
    }

    public void showBanner2(IBannerCallBack call){
        if(mBannerView == null){
            mBannerView = new FrameLayout(context);
        }

        // Only a hidden or gone container is changed.
        if(mBannerView.getVisibility() != View.VISIBLE ){
            mBannerView.setVisibility(View.VISIBLE);
        }

        // The Context is cast to Activity here, so a BannerAd built with a non-Activity Context
        // throws ClassCastException on this call.
        AdsManager.GetInstance().showBanner((Activity)context,mBannerView,100,100,call);
    }
    public FrameLayout mBannerView = null;

}
