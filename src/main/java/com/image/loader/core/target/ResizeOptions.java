package com.image.loader.core.target;

public interface ResizeOptions {

    int getWidth();

    int getHeight();
}
