package com.brarilio.llpz.api;

public interface Marker {
}
