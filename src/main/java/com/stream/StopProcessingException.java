package com.stream;

import java.io.IOException;

/**
 * Thrown to end the loop in process() normally; process() catches it and calls onEnd().
 */
public class StopProcessingException extends IOException
{
    // just a marker
}
