/*
 * Holds a reply made of an integer return code and a nested NewsStats, and maps it to and from an
 * ASN.1 SEQUENCE. The copy constructor, encode, decode and writeTo all visit retcode first and
 * newsParam second. The nested NewsStats is handled by its own methods, using the same encoder,
 * decoder or stream. toString captures the writeTo text in memory.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * A class representing the ASN.1 SEQUENCE NewsParamResult.
 */
public class NewsParamResult implements ASN1Type{
	
    public BigInteger retcode;
    /**
     * Starts as an empty NewsStats so decode can fill it in place; if it is set to null, encode,
     * decode and writeTo throw NullPointerException.
     */
    public NewsStats newsParam = new NewsStats();

	public NewsParamResult() {
	}

	/**
	 * retcode is shared because BigInteger is immutable, while newsParam is rebuilt through
	 * NewsStats' copy constructor rather than shared with val.
	 */
	public NewsParamResult( NewsParamResult val) {
		// Copy the value of retcode
		retcode = val.retcode;
		
		// Copy the value of newsParam
		newsParam = new NewsStats( val.newsParam);
	}

	public void encode( ASN1Encoder enc) throws ASN1Exception {
		// SEQUENCE NewsParamResult
		int level = enc.encodeSequence();
		enc.encodeInteger( retcode);
		newsParam.encode( enc);
		enc.endOf( level);
	}

	public void decode( ASN1Decoder dec) throws ASN1Exception {
		// SEQUENCE NewsParamResult
		int level = dec.decodeSequence();
		retcode = dec.decodeInteger();
		newsParam.decode( dec);
		dec.endOf( level);
	}

    /**
     * The nested value is printed at indent + 2 so its own closing brace lines up with the field
     * labels; retcode must be non-null.
     */
    public void writeTo( PrintStream out, int indent) {
		out.println( "{ -- SEQUENCE --" );
		int i;
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
    	out.print( "retcode = ");
		out.print( retcode.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "newsparam = ");
		newsParam.printTo( out, indent + 2);
		out.println();
		for( i = 0 ; i < indent; i++) {
			out.print( ' ');
		}
		out.print( '}');
    }

    public void writeTo( PrintStream out) {
    	writeTo( out, 0);
    }

    public String toString() {
    	ByteArrayOutputStream os = new ByteArrayOutputStream();
    	PrintStream out = new PrintStream( os);
    	writeTo( out);
    	out.close();
    	return os.toString();
    }
    
}
