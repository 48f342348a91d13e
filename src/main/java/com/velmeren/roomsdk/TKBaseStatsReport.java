/*
 * Holds transfer statistics (bit rate, lost and total packets, delay) and network-quality levels
 * numbered 1 to 6, running from EXCELLENT to DOWN.
 */
package com.velmeren.roomsdk;

public class TKBaseStatsReport {

    public long bitsPerSecond; //传输速率
    public long packetsLost; //丢包数
    public long totalPackets;
    public long currentDelay; //延迟

	public final static int TK_NET_QUALITY_EXCELLENT = 1;
    public final static int TK_NET_QUALITY_GOOD = 2;
    public final static int TK_NET_QUALITY_ACCEPTED = 3;
    public final static int TK_NET_QUALITY_BAD = 4;
    public final static int TK_NET_QUALITY_VERYBAD = 5;
    public final static int TK_NET_QUALITY_DOWN = 6;

    /**
     * Resets all four counters to zero so the same report object can be refilled.
     */
    protected void clear(){
        bitsPerSecond = 0L;
        packetsLost = 0L;
        totalPackets = 0L;
        currentDelay = 0;
    }
    @Override
    public String toString() {
        return "bitsPerSecond = " + bitsPerSecond + ",packetsLost = " + packetsLost + ",totalPackets = " + totalPackets + ",currentDelay = " + currentDelay;
    }
    }
