package com.suntechint.library.infrastructure.models;

/*
 * Stand-in for the SunTech library's com.suntechint.library.infrastructure.models.IStMessage: a
 * message from the device; toString() gives its kind followed by its content.
 */
public interface IStMessage {
}
