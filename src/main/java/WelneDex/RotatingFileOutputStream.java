package WelneDex;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents an output stream for a rotating log.
 */
class RotatingFileOutputStream extends OutputStream { 
  OutputStream out = null;
  private boolean overwrite = false;
  private String path = "";
  private long maxSize = 0;
  private long bytesWritten = 0;
  private int fileIndex = 0;
    
  /**
   * Constructs a new instance of RotatingFileOutputStream. 
   *
   * @param  path       The file path to open.
   * @param  maxSize    The maximum size of a log file (0 = unlimited).
   * @param  overwrite  If true, overwrite files.
   * 
   * @throws CodedException If the file cannot be opened.
   */
  public RotatingFileOutputStream(String path, long maxSize, boolean overwrite) throws CodedException { 
    super(); 
    this.maxSize = maxSize;
    this.path = path;
    this.overwrite = overwrite;
    
    // The first file is opened during construction, so a failure to open it is thrown from the
    // constructor.
    openFile(path);
  } 

  /**
   * Used internally to open a new file. If the path contains a "?" sequence,
   * then the "?" will be replaced with an incrementing number.
   *
   * @param  path       The file path to open.
   */
  private void openFile(String path) throws CodedException {
    try {
      if (out != null)
        out.close();
    }
    catch (IOException e) {
      throw new CodedException(304, "Error closing file \"" + path + "\".");
    }
    
    this.bytesWritten = 0;
    
    // If there is a "?" in the path, then it is a wildcard file number
    if (this.maxSize > 0 && path.indexOf("?") >= 0) {
      int index = path.indexOf("?");
        int count = 0;
      
      // Build a string version of the file index with the appropriate number of leading zeros
      for (int i = index; i < path.length() && path.charAt(i) == '?'; i++)
        count += 1;
        
      String padded = fileIndex + "";
      while (count > padded.length())
        padded = "0" + padded;
      
      // Example: "log??.txt" with fileIndex 3 gives "log03.txt". A wider index is not cut, so 123
      // gives "log123.txt".
      path = path.substring(0, index) + padded + path.substring(index + count);
      
      fileIndex += 1;
    }
        
    boolean fileExists = new File(path).exists();
    
    if (!overwrite && fileExists)
      throw new CodedException(8, "File \"" + path + "\" exists and Overwrite is set to false.");
    
    try {
      out = new BufferedOutputStream(new FileOutputStream(path));          
    }
    catch (IOException e) {
      throw new CodedException(3, "Cannot create file \"" + path + "\".");
    }
  }
  
  @Override
  public void write(byte b[]) throws IOException { 
    write(b, 0, b.length); 
  } 

  @Override
  public void write(byte b[], int off, int len) throws IOException { 
    if (b == null) {
      throw new NullPointerException();
    } else if ((off < 0) || (off > b.length) || (len < 0) ||
               ((off + len) > b.length) || ((off + len) < 0)) {
      throw new IndexOutOfBoundsException();
    } else if (len == 0) {
      return;
    }
    
    while (len > 0) {
      int writeLen = len;
      
      if (this.maxSize > 0)
        writeLen = (int)Math.min(len, this.maxSize - this.bytesWritten);
      
      out.write(b, off, writeLen);
      
      off += writeLen;
      len -= writeLen;
      this.bytesWritten += writeLen;
      
      // Rotate the file if we exceed the max file size
      if (this.maxSize > 0 && this.bytesWritten >= this.maxSize) 
        openFile(path);
    }
  } 
  
  /**
   * Flush the stream. 
   */
  @Override
  public void flush() throws IOException {
    out.flush();
  } 
  
  @Override
  public void close() throws IOException {
    out.close();
  } 
  
  @Override
  public void write(int b) throws CodedException { 
    // Single-byte writes rotate before writing, while array writes rotate after. In both paths a
    // file holds at most maxSize bytes.
    if (maxSize > 0 && this.bytesWritten >= this.maxSize) 
      openFile(path);

    try {
      out.write(b);
    }
    catch (IOException e) {
      throw new CodedException(3, "Cannot create file \"" + path + "\".");
    }
    
    this.bytesWritten += 1;
  } 
  
  public int getFileIndex() {
    return fileIndex;
  }
}
