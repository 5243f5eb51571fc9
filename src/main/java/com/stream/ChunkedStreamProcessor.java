package com.stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * abstract class that processes an input stream in blocks of a specific size. the input stream does not
 * need to return as many bytes as the blocksize in each read() operation, so this class takes care
 * to read until it has the correct number of bytes.
 * 
 *
 */
public abstract class ChunkedStreamProcessor
{
    private int bytesProcessed;

    /**
     * Reads one byte at a time. It returns -1 if the stream ends before any byte, or the short
     * count if it ends partway.
     */
    protected int readFully(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException
    {
        int i = 0;
        while (i < length)
        {
            int result = inputStream.read();
            if (result != -1)
            {
                buffer[offset + i] = (byte) result;
                i++;
            }
            else
                return i == 0 ? -1 : i;
        }
        return length;
    }

    public void setBytesProcessed(int bytesProcessed)
    {
        this.bytesProcessed = bytesProcessed;
    }

    /**
     * processes a stream. this is done by calling onStart(), readHeader(), writeChunk(), onBlockEnd(), onEnd()
     * in succession. process ends when a StopProcessingException occurs.
     */
    public void process(InputStream in, OutputStream out) throws IOException
    {
        // The running count restarts for each process() call.
        setBytesProcessed(0);
        // The pushback wrapper lets subclasses unread bytes they peeked while reading a header.
        final PushbackInputStream pin = new PushbackInputStream(in);

        this.onStart(pin, out);

        try
        {
            // The loop ends only through StopProcessingException. Any other IOException propagates
            // and onEnd() is skipped.
            while (true)
            {
                int headerSize = this.readHeader(pin, out);
                int curBytes;
                // Splits each header's size into full blocks. Example with block 4 and header 10:
                // two chunks of 4, then a final chunk of 2.
                for (curBytes = 0; curBytes + this.getBlockSize() < headerSize; curBytes += this.getBlockSize())
                {
                    this.writeChunk(pin, out, this.getBlockSize());
                    this.setBytesProcessed(this.getBytesProcessed() + this.getBlockSize());
                }
                // A header that is an exact multiple, such as 8 with block 4, ends on a full
                // block. A header of 0 reaches the else branch with size 0.
                if (this.getBlockSize() + curBytes == headerSize)
                {
                    this.writeChunk(pin, out, this.getBlockSize());
                    this.setBytesProcessed(this.getBytesProcessed() + this.getBlockSize());
                }
                else
                {
                    this.writeChunk(pin, out, headerSize - curBytes);
                    this.setBytesProcessed(headerSize - curBytes + this.getBytesProcessed());
                }
                this.onBlockEnd(pin, out);
            }
        }
        catch (StopProcessingException e)
        {
            onEnd(pin, out);
        }
    }

    /**
     * called when processing of the stream begins. can be used to write a file header to the
     * output stream.
     */
    protected void onStart(PushbackInputStream inputStream, OutputStream outputStream)
    {
    }

    /**
     * reads a block from the stream. by default this method does nothing and throws a StopProcessingException.
     * Subclasses override it to move blocks from the inputStream into the outputStream.
     */
    protected void writeChunk(PushbackInputStream inputStream, OutputStream outputStream, int size) throws IOException
    {
        // Because the default ends processing, a subclass that does not override this writes no
        // data.
        throw new StopProcessingException();
    }

    /**
     * transforms a string to a byte array, provides the byte array as input stream, calls process(), and returns
     * a byte array containing the data written to the outputstream.
     * 
     */
    public byte[] transform(String str) throws IOException
    {
        // This getBytes overload keeps only the low eight bits of each char, so each character
        // becomes exactly one byte.
        byte[] data = new byte[str.length()];
        str.getBytes(0,str.length(),data,0);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        this.process(inputStream, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * returns the fixed block size that this class processes the inputStream in.
     */
    protected abstract int getBlockSize();

    /**
     * returns the size that readHeader() returns by default. this size is processed in each iteration of the
     * loop in process(), which ends when writeChunk() throws a StopProcessingException.
     * 
     * @return header size
     */
    protected abstract int getHeaderSize();

    /**
     * called when the stream is fully processed.
     */
    protected void onEnd(PushbackInputStream inputStream, OutputStream outputStream)
    {
    }

    /**
     * returns the number of bytes that have been passed to this processor
     * 
     * @return bytesProcessed
     */
    public int getBytesProcessed()
    {
        return this.bytesProcessed;
    }

    /**
     * called to read a block header from the input stream.
     * @param inputStream
     * @param outputStream
     * @return size of the block (not always = getBlockSize())
     */
    protected int readHeader(PushbackInputStream inputStream, OutputStream outputStream)
    {
        return this.getHeaderSize();
    }

    /**
     * called when a block ends.
     * @param inputStream
     * @param outputStream
     */
    protected void onBlockEnd(PushbackInputStream inputStream, OutputStream outputStream)
    {
    }
}
