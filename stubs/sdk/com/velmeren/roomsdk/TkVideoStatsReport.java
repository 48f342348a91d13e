// Stand-in for the room SDK's video stream stats report.
package com.velmeren.roomsdk;

public class TkVideoStatsReport extends TKBaseStatsReport {
}
