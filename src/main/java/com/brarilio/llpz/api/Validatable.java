package com.brarilio.llpz.api;

public interface Validatable {
    boolean isValid();
}
