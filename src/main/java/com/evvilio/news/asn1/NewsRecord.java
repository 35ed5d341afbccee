/*
 * Carries one record of four integers and a byte string, and maps it to an ASN.1 SEQUENCE in the
 * order recid, newsId, num, url, createTime. encode and decode walk that same order. The copy
 * constructor clones the byte array and shares the immutable integers. writeTo prints every field
 * on its own indented line, and toString captures that text.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * A class representing the ASN.1 SEQUENCE NewsRecord.
 */
public class NewsRecord implements ASN1Type{
	
    public BigInteger recid;
    public BigInteger newsId;
    public BigInteger num;
    public byte[] url;
    public BigInteger createTime;

	public NewsRecord() {
	}

	/**
	 * Every field of val must be set, and url must be non-null, or the length read below throws
	 * NullPointerException.
	 */
	public NewsRecord( NewsRecord val) {
		// Copy the value of recid
		recid = val.recid;
		
		// Copy the value of newsId
		newsId = val.newsId;
		
		// Copy the value of num
		num = val.num;
		
		// Copy the value of url
		url = new byte[ val.url.length];
		// Copying the bytes into a fresh array means a later write into one record's url cannot
		// alter the other's.
		System.arraycopy( val.url, 0, url, 0, val.url.length);
		
		// Copy the value of createTime
		createTime = val.createTime;
	}

	public void encode( ASN1Encoder enc) throws ASN1Exception {
		// SEQUENCE NewsRecord
		int level = enc.encodeSequence();
		enc.encodeInteger( recid);
		enc.encodeInteger( newsId);
		enc.encodeInteger( num);
		enc.encodeOctetString( url);
		enc.encodeInteger( createTime);
		enc.endOf( level);
	}

	/**
	 * Fields are read by position, so this order must match encode; a mismatch among the four
	 * INTEGERs would decode without error but land values in the wrong fields.
	 */
	public void decode( ASN1Decoder dec) throws ASN1Exception {
		// SEQUENCE NewsRecord
		int level = dec.decodeSequence();
		recid = dec.decodeInteger();
		newsId = dec.decodeInteger();
		num = dec.decodeInteger();
		url = dec.decodeOctetString();
		createTime = dec.decodeInteger();
		dec.endOf( level);
	}

    /**
     * url is rendered with Hex.toString rather than as text, and each of the five fields must be
     * non-null or the print throws NullPointerException.
     */
    public void writeTo( PrintStream out, int indent) {
		out.println( "{ -- SEQUENCE --" );
		int i;
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
    	out.print( "recid = ");
		out.print( recid.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "newsId = ");
		out.print( newsId.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "num = ");
		out.print( num.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "url = ");
		out.print( Hex.toString( url));
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "createtime = ");
		out.print( createTime.toString());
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
