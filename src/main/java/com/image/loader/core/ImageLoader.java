package com.image.loader.core;

public class ImageLoader {

    public static final String TAG = "ImageLoader";
}
