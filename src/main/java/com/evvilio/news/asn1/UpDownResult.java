/*
 * Holds two integer counts, up and down, plus a return code, and maps them to an ASN.1 SEQUENCE.
 * Here retcode comes last, after up and down, in encode, decode, the copy constructor and writeTo
 * alike. toString captures the indented writeTo text in memory.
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
 * A class representing the ASN.1 SEQUENCE UpDownResult.
 */
public class UpDownResult implements ASN1Type{
	
    public BigInteger up;
    public BigInteger down;
    public BigInteger retcode;

	public UpDownResult() {
	}

	/**
	 * The three BigInteger references are shared, which keeps the copy independent because their
	 * values are immutable.
	 */
	public UpDownResult( UpDownResult val) {
		// Copy the value of up
		up = val.up;
		
		// Copy the value of down
		down = val.down;
		
		// Copy the value of retcode
		retcode = val.retcode;
	}

	/**
	 * All three members are INTEGERs, so the receiver tells them apart only by this position;
	 * changing the order without changing decode would silently swap counts and the return code.
	 */
	public void encode( ASN1Encoder enc) throws ASN1Exception {
		// SEQUENCE UpDownResult
		int level = enc.encodeSequence();
		enc.encodeInteger( up);
		enc.encodeInteger( down);
		enc.encodeInteger( retcode);
		enc.endOf( level);
	}

	public void decode( ASN1Decoder dec) throws ASN1Exception {
		// SEQUENCE UpDownResult
		int level = dec.decodeSequence();
		up = dec.decodeInteger();
		down = dec.decodeInteger();
		retcode = dec.decodeInteger();
		dec.endOf( level);
	}

    /**
     * Each field except the last ends its line with a comma; up, down and retcode must all be
     * non-null.
     */
    public void writeTo( PrintStream out, int indent) {
		out.println( "{ -- SEQUENCE --" );
		int i;
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
    	out.print( "up = ");
		out.print( up.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "down = ");
		out.print( down.toString());
		out.println( ',' );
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
