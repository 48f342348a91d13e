/*
 * Holds a single integer switch mode, which VideoInOption reads and writes through its
 * NightOptions field.
 */
package com.weldenor.model;

public class VideoNOptions {
    private int SwitchMode;

    public  VideoNOptions(){

    }


    public int getSwitchMode() {
        return SwitchMode;
    }

    public void setSwitchMode(int strMode) {
        this.SwitchMode = strMode;
    }

}
