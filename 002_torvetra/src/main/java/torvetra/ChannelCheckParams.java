/*
 * JSON body for the channel check, filled only through the constructor. The field names are the
 * keys that ChannelCheckRequest posts.
 */
package torvetra;

/**
 * Params of the channel check: the device and the channel the app came from.
 */
public class ChannelCheckParams {
    private String app_version;
    private String device_factory;
    private String device_model;
    private String imei;
    private String os_version;
    private String channel;
    private String vip_resolution;
    private String mac;
    private String app_type;

    /**
     * The arguments are positional and all strings, so swapping two of them (say imei and mac)
     * still compiles but sends the wrong values.
     */
    public ChannelCheckParams(String app_version, String device_factory, String device_model, String imei, String os_version, String channel, String vip_resolution, String mac, String app_type) {
        this.app_version = app_version;
        this.device_factory = device_factory;
        this.device_model = device_model;
        this.imei = imei;
        this.os_version = os_version;
        this.channel = channel;
        this.vip_resolution = vip_resolution;
        this.mac = mac;
        this.app_type = app_type;
    }
}
