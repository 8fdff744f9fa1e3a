package com.teamcenter.fms.clientcache;

/**
 * FileRange
 * Value object to represent a range of offsets in a file.
 *
 */
public class FileRange
{
		private long		start;
		private int			length;

    /**
	 * FileRange not constructable without parameters
	 */
	private FileRange()
	{
		throw new Error("Cannot instatiate FileRange() without required parameters" );
	}

    /**
     * Create a new FileRange
     * @param offset start offset
     * @param len	 length of range
     */
    public FileRange( long offset, int len )
    {
		// Negative offsets are clamped to 0 rather than rejected, so a range never starts before
		// the file.
		if( offset >= 0 )
			start = offset;
		else
			start = 0;

		// Zero or negative lengths become an empty range; containsOffset is then false for every
		// offset.
		if( len > 0 )
			length = len;
		else
			length = 0;
	}
		/**
		 * Get the length of a range
		 * @return the length of the range
		 */
    public int getLength()
    {
			return length;
		}

		/**
		 *  get the starting offset
		 *  @return starting offset
		 */
		public long getStart()
		{
			return start;
		}

		/**
		 * does range contain offset
		 * @param target	offset to test
		 * @return true if target offset contained in range
		 */
	    public boolean containsOffset( long target )
	    {
				// Subtracting first gives one comparison pair; with start 100 and length 10,
				// offsets 100 to 109 match and 110 does not.
				long test = target - start;
	        	return ( test >= 0 && test < length );
	    	}

		/**
		 * get end offset for range
		 * @return offset just past the last offset in range
		 */
    public long getEnd()
    {
        return start + length ;
    	}

		/**
		 * crop the start of the range
		 * @param newStart new starting offset
		 */
    public void cropStart( long newStart )
    {
			// No bounds check: a newStart past the end drives length negative, and one before
			// start grows the range.
			length -= ( newStart - start );
			start = newStart;
    	}

		/**
		 * truncate the tail end of the range
		 * @param newEnd new end
		 */
		public void truncateEnd( long newEnd )
		{
			// The cast truncates silently if newEnd - start exceeds the int range.
			length = (int) ( newEnd - start );
		}

		/**
		 * append to the range
		 * @param addedLength length to append
		 */
		protected void append( int addedLength )
		{
			length += addedLength;
		}

		/**
		 * Create a string representation
		 * @return string representation
		 */
		public String toString()
		{
			StringBuffer buf = new StringBuffer();
			buf.append("FileRange{");
			buf.append(start);
			buf.append("-");
			// Prints the inclusive last offset, so start 100, length 10 shows "100-109"; an empty
			// range shows an end one below start.
			buf.append(start + length - 1L );
			buf.append("(length=");
			buf.append(length);
			buf.append(")}");
			return buf.toString();
		}
}
