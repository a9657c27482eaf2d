package WelneDex;

import java.io.File;

/**
 * Additional options for HTTP tests.
 *
 */
public class HttpTestOptions {
  
  /**
   * Boxed so null can be kept apart from an explicit true or false; parseOptions never sets it.
   */
  public Boolean sslVerify = null;
  
  public Boolean keepAlive = null;
  
  //#region Properties
  /**
   * The test title
   */
  public String testTitle;

  /**
   * The test description
   */
  public String testDescription;

  /**
   * The expected test output
   */
  public String expectedOutput;
  
  /**
   * Determines if the test routines will compare the status code
   * of the HTTP response.
   */
  public boolean checkStatusCode;
  
  /**
   * Determines if the test routines will compare the request headers.
   */
  public boolean checkRequestHeaders;

  /**
   * Determines if the test routines will compare the response headers.
   */
  public boolean checkResponseHeaders;

  /**
   * Determines if the test routines will compare the request and response lines
   */
  public boolean checkRequestLines;
  public boolean checkResponseLines;

  /**
   * Determines if the test routines will validate urls
   */
  public boolean validateUrl;
  
  /**
   * Determines if the test routines will validate the http method.
   */
  public boolean validateHttpMethod;

  /**
   * When doing comparisons on elements with multiple lines, attempts to ignore ordering issues.
   */
  public boolean ignoreOrder;
  
  /**
   * Determines if the test routines will validate the request headers.
   */
  public boolean validateRequestHeaders;
  
  /**
   * Enables case-insensitive comparisons.
   */
  public boolean caseInsensitive;
  
  /**
   * Enables encoding of the request.
   */
  public boolean encodeRequest;
  
  /**
   * Enables encoding of the response.
   */
  public boolean encodeResponse;
  
  /**
   * Resets the connection for the test.
   */
  public boolean resetConnection;
  
  /**
   * Indicates that the test is interrupted.
   */
  public boolean interrupted;

  /**
   * The list of URL parameters to skip.
   */
  public String skipUrlParameters;

  /**
   * The list of request elements to skip.
   */
  public String skipRequestElements;

  /**
   * The list of HTTP headers to skip.
   */
  public String skipHeaders;
  
  /**
   * The line separator for this file.
   */
  public String lineSeparator;
  
  /**
   * The name of the file.
   */
  public String httpTestFile;
  
  /**
   * Extra options.
   */
  public NameValueList extraOptions = new NameValueList();
  //#endregion Properties

  /**
   * Parses the options for an HTTP test
   * 
   * @param httpTestFile The file to parse
   * @param options      The comma-separated options to use
   * @return The parsed options
   * @throws DataException If the file cannot be read.
   */
  public static HttpTestOptions parseOptions(String httpTestFile, String options) throws DataException {
    String fileContents  = null;
    
    HttpTestOptions o = new HttpTestOptions();
    // A missing file is not an error; the separator then stays at the CRLF default.
    boolean fileExists = new File(httpTestFile).exists();
    
    if (fileExists)
      fileContents = StringLists.readFile(httpTestFile, "utf-8");
    
    o.lineSeparator = "\r\n";
    
    // Switches to LF only when the file has LF but no CRLF; a file with any CRLF, or with no line
    // breaks at all, keeps CRLF.
    if (fileExists && !fileContents.contains("\r\n") && fileContents.contains("\n"))
      o.lineSeparator = "\n";

    o.httpTestFile = httpTestFile;
    
    // If none are specified, the defaults are RequestLines, ResponseLines
    if (StringLists.isEmpty(options)) {
      o.checkRequestLines = true;
      o.checkResponseLines = true;
      return o;
    }
    
    // Entries that match no known name are ignored without error. Because the whole string is
    // split on commas, a value given after "=" below can never contain a comma.
    String parts[] = StringLists.split(options, ",");
    
    // Options only ever turn flags on, so repeating one is harmless; for the value options the
    // last occurrence wins.
    for (String opt: parts) {
      if (StringLists.equalsIgnoreCase(opt, "StatusCode"))
        o.checkStatusCode = true;

      else if (StringLists.equalsIgnoreCase(opt, "RequestHeaders"))
        o.checkRequestHeaders = true;

      else if (StringLists.equalsIgnoreCase(opt, "ResponseHeaders"))
        o.checkResponseHeaders = true;

      else if (StringLists.equalsIgnoreCase(opt, "RequestLines"))
        o.checkRequestLines = true;

      else if (StringLists.equalsIgnoreCase(opt, "ResponseLines"))
        o.checkResponseLines = true;

      else if (StringLists.equalsIgnoreCase(opt, "ValidateUrl"))
        o.validateUrl = true;

      else if (StringLists.equalsIgnoreCase(opt, "ValidateHttpMethod"))
        o.validateHttpMethod = true;

      else if (StringLists.equalsIgnoreCase(opt, "ValidateRequestHeaders"))
        o.validateRequestHeaders = true;

      else if (StringLists.equalsIgnoreCase(opt, "IgnoreOrder"))
        o.ignoreOrder = true;

      else if (StringLists.equalsIgnoreCase(opt, "CaseInsensitive"))
        o.caseInsensitive = true;

      else if (StringLists.equalsIgnoreCase(opt, "EncodeRequest"))
        o.encodeRequest = true;

      else if (StringLists.equalsIgnoreCase(opt, "EncodeResponse"))
        o.encodeResponse = true;

      else if (StringLists.equalsIgnoreCase(opt, "RessetConnection"))
        o.resetConnection = true;

      else if (StringLists.equalsIgnoreCase(opt, "Interrupted"))
        o.interrupted = true;

      else if (StringLists.startsWith(opt, "SkipURLParameters=", true))
        o.skipUrlParameters = opt.substring(18);
        
      else if (StringLists.startsWith(opt, "SkipRequestElements=", true))
        o.skipRequestElements = opt.substring(20);

      else if (StringLists.startsWith(opt, "SkipHeaders=", true))
        o.skipHeaders = opt.substring(12);

    }

    return o;
  }
  
  @Override
  public String toString() {
    // Entries come out in this fixed order whatever order they were given in. LineSeparator and
    // HttpTestFile are listed too, though parseOptions takes those from its arguments rather than
    // from the option string.
    StringBuilder b = new StringBuilder();
    
    if (checkStatusCode)
      b.append("StatusCode");

    if (checkRequestHeaders) {
      appendSeparator(b);
      b.append("RequestHeaders");
    }
    
    if (checkResponseHeaders) {
      appendSeparator(b);
      b.append("ResponseHeaders");
    }
      
    if (checkRequestLines) {
      appendSeparator(b);
      b.append("RequestLines");
    }

    if (checkResponseLines) {
      appendSeparator(b);
      b.append("ResponseLines");
    }
    
    if (validateUrl) {
      appendSeparator(b);
      b.append("ValidateUrl");
    }
    
    if (validateHttpMethod) {
      appendSeparator(b);
      b.append("ValidateHttpMethod");
    }
    
    if (ignoreOrder) {
      appendSeparator(b);
      b.append("IgnoreOrder");
    }
    
    if (validateRequestHeaders) {
      appendSeparator(b);
      b.append("ValidateRequestHeaders");
    }
    
    if (caseInsensitive) {
      appendSeparator(b);
      b.append("CaseInsensitive");
    }
    
    if (encodeRequest) {
      appendSeparator(b);
      b.append("EncodeRequest");
    }
    
    if (encodeResponse) {
      appendSeparator(b);
      b.append("EncodeResponse");
    }
    
    if (resetConnection) {
      appendSeparator(b);
      b.append("RessetConnection");
    }
    
    if (interrupted) {
      appendSeparator(b);
      b.append("Interrupted");
    }

    // The separator is appended as the raw characters, so the result can contain a real CR or LF.
    if (!StringLists.isEmpty(lineSeparator)) {
      appendSeparator(b);
      b.append("LineSeparator=").append(lineSeparator);
    }

    if (!StringLists.isEmpty(httpTestFile)) {
      appendSeparator(b);
      b.append("HttpTestFile=").append(httpTestFile);
    }

    if (!StringLists.isEmpty(skipHeaders)) {
      appendSeparator(b);
      b.append("SkipHeaders=").append(skipHeaders);
    }

    if (!StringLists.isEmpty(skipUrlParameters)) {
      appendSeparator(b);
      b.append("SkipURLParameters=").append(skipUrlParameters);
    }
    
    if (!StringLists.isEmpty(skipRequestElements)) {
      appendSeparator(b);
      b.append("SkipRequestElements=").append(skipRequestElements);
    }

    return b.toString();
  }
  
  /**
   * Adds a comma only between entries, never before the first, which is why the first flag appends
   * without calling this.
   */
  private void appendSeparator(StringBuilder b) {
    if (b.length() > 0)
      b.append(",");
  }
}
