package app.ads.core.api;

/**
 * Why a load failed: the core's code, the network's own code and a description.
 */
public class AdError {
    public final String code;
    public final String platformCode;
    public final String desc;

    public AdError(String code, String platformCode, String desc) {
        this.code = code;
        this.platformCode = platformCode;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // The form used in failure logs, e.g. code[4001] platformCode[] desc[No fill.].
        return "code[" + code + "] platformCode[" + platformCode + "] desc[" + desc + "]";
    }
}
