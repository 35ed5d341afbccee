/*
 * Wraps a single integer return code in an ASN.1 SEQUENCE, with encode and decode opening the
 * sequence, handling retcode and closing it with endOf on the same level. writeTo and toString
 * render it as indented text.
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
 * A class representing the ASN.1 SEQUENCE StatusResult.
 */
public class StatusResult implements ASN1Type{
	
    public BigInteger retcode;

	public StatusResult() {
	}

	/**
	 * Sharing the BigInteger reference is enough for a copy, since its value cannot change.
	 */
	public StatusResult( StatusResult val) {
		// Copy the value of retcode
		retcode = val.retcode;
	}

	public void encode( ASN1Encoder enc) throws ASN1Exception {
		// SEQUENCE StatusResult
		int level = enc.encodeSequence();
		enc.encodeInteger( retcode);
		enc.endOf( level);
	}

	public void decode( ASN1Decoder dec) throws ASN1Exception {
		// SEQUENCE StatusResult
		int level = dec.decodeSequence();
		retcode = dec.decodeInteger();
		dec.endOf( level);
	}

    /**
     * For indent 2 and retcode 5, this prints "{ -- SEQUENCE --", "    retcode = 5", "  }" with no
     * final newline; retcode must be non-null.
     */
    public void writeTo( PrintStream out, int indent) {
		out.println( "{ -- SEQUENCE --" );
		int i;
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
    	out.print( "retcode = ");
		out.print( retcode.toString());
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
