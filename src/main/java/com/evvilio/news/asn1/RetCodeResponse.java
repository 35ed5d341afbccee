/*
 * Holds a single return code encoded as an ASN.1 SEQUENCE with one INTEGER. The int returned by
 * encodeSequence or decodeSequence is handed back to endOf to close that same sequence.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RetCodeResponse implements ASN1Type {

    public BigInteger retCode;

    public RetCodeResponse(){
    }

    /**
     * Sharing retCode is enough here because BigInteger is immutable.
     */
    public RetCodeResponse(RetCodeResponse that){
      this.retCode=that.retCode;
    }


    public void encode( ASN1Encoder encoder ) throws ASN1Exception {
      int seq = encoder.encodeSequence();
      encoder.encodeInteger( this.retCode );
      encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder ) throws ASN1Exception {
      int seq=decoder.decodeSequence();
      retCode=decoder.decodeInteger();
      decoder.endOf( seq );
    }

    /**
     * Prints the header, the retcode line indented by indentlen + 2, and the closing brace at
     * indentlen without a newline, so a caller nesting this object can add its own separator.
     */
    public void dump( PrintStream s, int indentlen ){
      int i;
      s.println( "{ -- SEQUENCE --" );
      for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
      s.print( "retcode = " );
      s.print( this.retCode.toString() );
      s.println();

      for(i = 0; i < indentlen; ++i) s.print( ' ' );
      s.print( '}' );
    }

    public void dump( PrintStream s ) {
      dump( s, 0 );
    }

    public String toString(){
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream( baos );
      dump( ps );
      ps.close();
      return baos.toString();
    }
  }
