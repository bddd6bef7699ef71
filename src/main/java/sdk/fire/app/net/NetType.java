package sdk.fire.app.net;

/**
 * Network types a subscriber can ask for; AUTO means any type.
 */
public enum NetType {
    AUTO,
    WIFI,
    MOBILE,
    /**
     * NetUtils returns NONE when there is no connected network.
     */
    NONE
}
