// Small replacement of the outside com.ibm ASN.1 library, written for this project.
package com.ibm.asn1;

public class ASN1Exception extends Exception {
  public ASN1Exception(String message) { super(message); }
  public ASN1Exception(String message, Throwable cause) { super(message, cause); }
}
