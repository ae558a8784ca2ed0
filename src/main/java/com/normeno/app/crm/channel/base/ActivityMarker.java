package com.normeno.app.crm.channel.base;

/**
 * Marker for the model side of a presenter (BasePresenter's M).
 */
public interface ActivityMarker {
}
