/*
 * Keeps an ordered, growable list of NewsRecord entries and maps it to an ASN.1 SEQUENCE OF. Each
 * entry is encoded or decoded by NewsRecord itself, inside one enclosing level. Elements are
 * stored untyped and cast to NewsRecord when read, so any other object in the list makes encode
 * and writeTo throw ClassCastException.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A class representing the ASN.1 SEQUENCE OF NewsRecord.
 */
public class NewsRecordList extends Vector implements ASN1Type {

	public NewsRecordList() {
	}

	/**
	 * Adds the same NewsRecord objects val holds, not copies, so changes to an entry's fields or
	 * url bytes show in both lists.
	 */
	public NewsRecordList( NewsRecordList val) {
		for( Enumeration v = val.elements(); v.hasMoreElements(); ) {
			addElement( (NewsRecord)v.nextElement());
		}
	}

	public void encode( ASN1Encoder enc) throws ASN1Exception {
		int local = enc.encodeSequenceOf();
		for( Enumeration v = elements(); v.hasMoreElements(); ) {
			((NewsRecord)v.nextElement()).encode( enc);
		}
		enc.endOf( local);
	}

	/**
	 * endOf tells whether the SEQUENCE OF is exhausted, so an empty one adds nothing; decoded
	 * records are appended after any the list already holds.
	 */
	public void decode( ASN1Decoder dec) throws ASN1Exception {
		int local = dec.decodeSequenceOf();
		while( !dec.endOf( local)) {
			NewsRecord val = new NewsRecord();
			val.decode( dec);
			addElement( val);
		}
	}

    /**
     * With two records at indent 0, the output is the header line, "  {…}," then "  {…}" and a
     * final "}"; an empty list prints the header and "}".
     */
    public void writeTo( PrintStream out, int indent) {
    	out.println( "{ -- SEQUENCE OF --" );
		int i;
		boolean first = true;
		for( Enumeration v = elements(); v.hasMoreElements(); ) {
			if( !first) {
				out.println( ',' );
			}
			for( i = 0 ; i < indent + 2; i++) {
				out.print( ' ');
			}
			((NewsRecord)v.nextElement()).writeTo( out, indent + 2);
			first = false;
			if( !v.hasMoreElements()) {
				out.println();
			}
		}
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
