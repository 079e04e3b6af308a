/*
 * Serializable record of one speed test, with its identifiers, network details, speeds, delays and
 * rank level held in public fields.
 */
package app.speedtest.model;

import java.io.Serializable;

public class SpeedResult implements Serializable {

    public long id;
    public String time;
    public String ip;
    public String innerIp;
    public String netName;
    public String netType;
    public int averageSpeed;
    public int maxSpeed;
    public int netDelay;
    public int dnsDelay;
    public int rankLevel;

}
