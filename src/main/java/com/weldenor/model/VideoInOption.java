/*
 * Holds flip, mirror, rotation and a nested night-option object in the first element of a flat
 * list. Inverted is not a stored field: it reads true only when Flip and Mirror are both true, and
 * writing it sets both. The mirror and flip accessors index table directly and throw when it is
 * null or empty. The other accessors catch the failure and either change nothing or return a
 * fallback of false, 1 or 0.
 */
package com.weldenor.model;

import java.util.List;

public class VideoInOption {

    public class Data {
        public boolean Flip;
        public boolean Mirror;
        public VideoNOptions NightOptions;
        public int Rotate;
    }

    public String name;
    public List<Data> table;

    /**
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name  the new name
     */
    public void setName(String name) {
        this.name = name;
    }

    public boolean isMirror() {
        return table.get(0).Mirror;
    }

    public void setMirror(boolean bol) {
        table.get(0).Mirror = bol;
    }

    public boolean isFlip() {
        return table.get(0).Flip;
    }

    public void setFlip(boolean bol) {
        table.get(0).Flip = bol;
    }

    public boolean isInverted(){
        try {
            return (table.get(0).Flip && table.get(0).Mirror) ;
        } catch (Exception e) {

        }
        return false;
    }

    public void setInverted(boolean bol){
        try {
            table.get(0).Flip = bol;
            table.get(0).Mirror = bol;
        } catch (Exception e) {

        }
    }

    public void setNightOptions(VideoNOptions strMode)
    {
        try {
            table.get(0).NightOptions = strMode;
        } catch (Exception e) {

        }
    }

    public void setSwitchMode(int nMode)
    {
        // Writes through NightOptions, which must already be non-null, for example from
        // setNightOptions, or the call changes nothing.
        try {
            table.get(0).NightOptions.setSwitchMode(nMode);
        } catch (Exception e) {

        }
    }

    public int getSwitchMode()
    {
        try {
            return table.get(0).NightOptions.getSwitchMode();
        } catch (Exception e) {

        }
        // Returned when table is empty or null, or when NightOptions is null.
        return 1;
    }

    public int getRotate()
    {
        try {
            return table.get(0).Rotate;
        } catch (Exception e) {

        }
        return 0;
    }

    public void setRotate(int nPhase)
    {
        try {
            table.get(0).Rotate = nPhase;
        } catch (Exception e) {

        }
    }

}
