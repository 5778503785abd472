package com.dradario.rhy.CX.v3.util.Event;

/**
 * Posted when a city is chosen.
 */
public class ChooseCityEvent {
    private String cityname;

    public ChooseCityEvent(String cityname) {
        this.cityname = cityname;
    }

    public String getCityname() {
        return cityname;
    }
}
