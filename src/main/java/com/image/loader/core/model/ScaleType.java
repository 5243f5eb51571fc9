package com.image.loader.core.model;

public enum ScaleType {
    FIT_INSIDE, CROP
}
