// Stand-in for the room SDK's audio stream stats report.
package com.velmeren.roomsdk;

public class TkAudioStatsReport extends TKBaseStatsReport {
}
