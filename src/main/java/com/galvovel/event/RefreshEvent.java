package com.galvovel.event;

/**
 * Posted on the RxBus when a trash screen closes, so the album screens reload their grids.
 */
public class RefreshEvent {
}
