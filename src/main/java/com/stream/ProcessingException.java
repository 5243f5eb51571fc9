/*
 * An IOException that carries only a message.
 */
package com.stream;

import java.io.IOException;

public class ProcessingException extends IOException
{
    public ProcessingException(String message)
    {
        super(message);
    }
}
