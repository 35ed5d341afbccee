/*
 * Pairs two integers, id and flag, and maps them to an ASN.1 SEQUENCE. Both encode and decode
 * handle id first and flag second, so the two methods must stay in step for a value to survive a
 * round trip. writeTo prints the pair as indented text, and toString captures that text as a
 * string.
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
 * A class representing the ASN.1 SEQUENCE IdFlag.
 */
public class IdFlag implements ASN1Type{
	
    public BigInteger id;
    public BigInteger flag;

	public IdFlag() {
	}

	/**
	 * BigInteger is immutable, so sharing the references gives a copy whose values stay put when
	 * the original's fields are reassigned.
	 */
	public IdFlag( IdFlag val) {
		// Copy the value of id
		id = val.id;
		
		// Copy the value of flag
		flag = val.flag;
	}

	public void encode( ASN1Encoder enc) throws ASN1Exception {
		// SEQUENCE IdFlag
		int level = enc.encodeSequence();
		enc.encodeInteger( id);
		enc.encodeInteger( flag);
		enc.endOf( level);
	}

	/**
	 * Both members are INTEGERs, so swapping these two reads would decode without error but
	 * exchange id and flag.
	 */
	public void decode( ASN1Decoder dec) throws ASN1Exception {
		// SEQUENCE IdFlag
		int level = dec.decodeSequence();
		id = dec.decodeInteger();
		flag = dec.decodeInteger();
		dec.endOf( level);
	}

    /**
     * For indent 0, id 7 and flag 1, this prints "{ -- SEQUENCE --", "  id = 7,", "  flag = 1",
     * "}" with no final newline; both fields must be non-null.
     */
    public void writeTo( PrintStream out, int indent) {
		out.println( "{ -- SEQUENCE --" );
		int i;
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
    	out.print( "id = ");
		out.print( id.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "flag = ");
		out.print( flag.toString());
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
