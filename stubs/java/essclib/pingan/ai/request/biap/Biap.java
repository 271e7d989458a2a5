// Stand-in for the PingAn e-SSC SDK's essclib.pingan.ai.request.biap.Biap: the e-SSC page address.
package essclib.pingan.ai.request.biap;

public class Biap {

    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        return "https://ssc.mohrss.gov.cn";
    }
}
