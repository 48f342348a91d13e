/*
 * Models an encode configuration as a list of tables. The first MainFormat of table index 0 holds
 * the video settings edited by the plain setters, and the first MainFormat of table index 1 holds
 * the ones edited by the Demo-prefixed setters. Setters turn strings such as "1080P", "H265 HP" or
 * "CBR" into the width, height, compression and profile stored on a Video object. setCompression
 * and setDemoCompression each finish by calling their matching profile setter, so compression and
 * profile change together. getVideo is the only method that catches a failure while walking table;
 * the others throw if table or an indexed entry is absent.
 */
package com.weldenor.model;

import java.util.List;

public class VideoEncode {

    public static class Table {
        public List<MainFormat> MainFormat;
    }
    public static class MainFormat {
        public Audio Audio;
        public Video Video;
    }
    public static class Audio {
        public String Compression;
        public int Frequency;
    }
    public static class Video {
        public int BitRate;
        public String BitRateControl;
        public String Compression;
        public String Profile;
        public String Pack;
        public int Height;
        public int Width;
        public int Quality;
        public int QualityType;
        public int FPS;
        public int GOP;
    }
    public String name;
    public List<Table> table;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Returns null instead of throwing when table, its first entry or its MainFormat list is
     * missing or empty, so callers must check the result.
     */
    public Video getVideo()
    {
        try {
            return this.table.get(0).MainFormat.get(0).Video;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps a size label to pixel dimensions on the index-0 video; for example, "720P" gives 1280
     * by 720. Any other label, including null, leaves Width and Height unchanged, because equals
     * is called on the literal and not on strSize.
     */
    public void setWidthHight(String strSize)
    {
        Video video = this.table.get(0).MainFormat.get(0).Video;
    	if("1080P".equals(strSize))
    	{
    		video.Width = 1920;
    		video.Height = 1080;
    	}
    	else if ("720P".equals(strSize))
    	{
    		video.Width = 1280;
    		video.Height = 720;
    	}
    	else if ("480P".equals(strSize))
    	{
    		video.Width = 720;
    		video.Height = 480;
    	}
        else if ("360P".equals(strSize))
    	{
    		video.Width = 640;
    		video.Height = 360;
    	}
        else if ("144P".equals(strSize))
    	{
    		video.Width = 256;
    		video.Height = 144;
    	}
    }

    // 设置编码级别(Profile)
    private void setProfile(String strCompression)
    {
        // Picks the profile by substring, and "HP" is checked before "BP". Anything else, such as
        // "H265", yields "Main".
        if (null == strCompression)
        {
            return;
        }

        if (strCompression.contains("HP"))
        {
            this.table.get(0).MainFormat.get(0).Video.Profile = "High";
        }
        else if (strCompression.contains("BP"))
        {
            this.table.get(0).MainFormat.get(0).Video.Profile = "Baseline";
        }
        else
        {
            this.table.get(0).MainFormat.get(0).Video.Profile = "Main";
        }
    }

    public void setCompression(String strCompression)
    {
        if (null == strCompression)
        {
            return;
        }

        // Any string containing "H265" selects H.265 and everything else selects H.264. For
        // example, "H264 BP" ends as H.264 with the Baseline profile once setProfile runs.
        if (strCompression.contains("H265"))
        {
            this.table.get(0).MainFormat.get(0).Video.Compression = "H.265";
        }
        else
        {
            this.table.get(0).MainFormat.get(0).Video.Compression = "H.264";
        }
        setProfile(strCompression);
    }

    /* //CBR: 固定码率
       //VBR: 可变码率*/
    public void setBitRateControl(String strBitRate)
    {
        // Stores the string with no check; getBitRateControlInt later reads anything other than
        // "VBR" as 0.
        this.table.get(0).MainFormat.get(0).Video.BitRateControl = strBitRate;
    }

    //编码方式  0-AVC Baseline     1-AVC Main     2-AVC High   3-HEVC Main
    public void setCodeMode(Video video, int nCodeMode)
    {
        String strCompression = "H.264";
        String strProfile = "Baseline";
        // Any code outside 0 to 2, negatives included, falls to the last branch, so 3 and 7 both
        // give H.265 Main. The starting values above are overwritten on every path.
        if (nCodeMode == 0)
        {
            strCompression = "H.264";
            strProfile = "Baseline";
        }
        else if (nCodeMode == 1)
        {
            strCompression = "H.264";
            strProfile = "Main";
        }
        else if (nCodeMode == 2)
        {
            strCompression = "H.264";
            strProfile = "High";
        }
        else
        {
            strCompression = "H.265";
            strProfile = "Main";
        }

        // Writes to the Video passed in rather than to table, so it serves the main and demo
        // entries alike.
        video.Compression = strCompression;
        video.Profile = strProfile;
    }

    /**获取码率控制类型（0：CBR固定码率 1：VBR 可变码率）**/
    public int getBitRateControlInt(Video videoInfo)
    {
        String strBitRateControl = videoInfo.BitRateControl;

        // Starts at 0, so a null or unrecognised string reports the same value as "CBR".
        int nBitRateControl = 0;

        if ("CBR".equals(strBitRateControl))
        {
            nBitRateControl = 0;
        }
        else if ("VBR".equals(strBitRateControl))
        {
            nBitRateControl = 1;
        }

        return nBitRateControl;
    }

    /**设置码率控制类型（0：CBR固定码率 1：VBR 可变码率）**/
    public void setBitRateControlInt(Video videoInfo, int nBitRateControl)
    {
        // Only 0 gives CBR; every other value, such as 2 or -1, gives VBR.
        if (0 == nBitRateControl)
        {
            videoInfo.BitRateControl = "CBR";
        }
        else
        {
            videoInfo.BitRateControl = "VBR";
        }
    }

    /**设置码流演示**/
    public void setDemoVideo(Video videoInfo)
    {
        // Replaces the whole Video at table index 1 with the passed reference, so later demo
        // setters modify that same object. table needs at least two entries, or this throws.
        this.table.get(1).MainFormat.get(0).Video = videoInfo;
    }

    /**获取码流演示**/
    public Video getDemoVideo()
    {
        return this.table.get(1).MainFormat.get(0).Video;
    }

    public void setDemoBitRateControl(String strBitRate)
    {
        this.table.get(1).MainFormat.get(0).Video.BitRateControl = strBitRate;
    }

    /**
     * Same mapping as setCompression, applied to table index 1; setDemoProfile then derives the
     * profile from the same string.
     */
    public void setDemoCompression(String strCompression)
    {
        if (null == strCompression)
        {
            return;
        }

        if (strCompression.contains("H265"))
        {
            this.table.get(1).MainFormat.get(0).Video.Compression = "H.265";
        }
        else
        {
            this.table.get(1).MainFormat.get(0).Video.Compression = "H.264";
        }
        setDemoProfile(strCompression);
    }

    // 设置编码级别(Profile)
    private void setDemoProfile(String strCompression)
    {
        if (null == strCompression)
        {
            return;
        }

        if (strCompression.contains("HP"))
        {
            this.table.get(1).MainFormat.get(0).Video.Profile = "High";
        }
        else if (strCompression.contains("BP"))
        {
            this.table.get(1).MainFormat.get(0).Video.Profile = "Baseline";
        }
        else
        {
            this.table.get(1).MainFormat.get(0).Video.Profile = "Main";
        }
    }

    public void setDemoWidthHight(String strSize)
    {
        // Uses the same size labels as setWidthHight but on the index-1 video; an unknown label
        // leaves it unchanged.
        Video video = this.table.get(1).MainFormat.get(0).Video;
        if("1080P".equals(strSize))
        {
            video.Width = 1920;
            video.Height = 1080;
        }
        else if ("720P".equals(strSize))
        {
            video.Width = 1280;
            video.Height = 720;
        }
        else if ("480P".equals(strSize))
        {
            video.Width = 720;
            video.Height = 480;
        }
        else if ("360P".equals(strSize))
        {
            video.Width = 640;
            video.Height = 360;
        }
        else if ("144P".equals(strSize))
        {
            video.Width = 256;
            video.Height = 144;
        }
    }

    public void setDemoBitRate(int nBitRate)
    {
        this.table.get(1).MainFormat.get(0).Video.BitRate = nBitRate;
    }

    public void setDemoFPS(int FPS)
    {
            this.table.get(1).MainFormat.get(0).Video.FPS = FPS;
    }

    public void setDemoGOP(int nGOP)
    {
        this.table.get(1).MainFormat.get(0).Video.GOP = nGOP;
    }
}
