package com.pt.ws;

/*
 * Stand-in for the PacificTrack SDK's com.pt.ws.Firmware: one firmware image the update service
 * offers, as its JSON carries it.
 */
public class Firmware {
    public String model;
    public Long type;
    public String url;
}
