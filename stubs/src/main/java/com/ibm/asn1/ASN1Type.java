// Small replacement of the outside com.ibm ASN.1 library, written for this project.
package com.ibm.asn1;

public interface ASN1Type {
  void encode(ASN1Encoder e) throws ASN1Exception;
  void decode(ASN1Decoder d) throws ASN1Exception;
}
