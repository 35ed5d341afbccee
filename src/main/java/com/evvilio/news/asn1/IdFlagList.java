/*
 * Keeps an ordered, growable list of IdFlag entries and maps it to an ASN.1 SEQUENCE OF. Each
 * entry is encoded or decoded by IdFlag itself, inside one enclosing level. Elements are stored
 * untyped and cast to IdFlag when read, so any other object in the list makes encode and writeTo
 * throw ClassCastException.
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
 * A class representing the ASN.1 SEQUENCE OF IdFlag.
 */
public class IdFlagList extends Vector implements ASN1Type {

	public IdFlagList() {
	}

	/**
	 * Adds the same IdFlag objects val holds rather than copies, so changing an entry's fields
	 * shows in both lists.
	 */
	public IdFlagList( IdFlagList val) {
		for( Enumeration v = val.elements(); v.hasMoreElements(); ) {
			addElement( (IdFlag)v.nextElement());
		}
	}

	public void encode( ASN1Encoder enc) throws ASN1Exception {
		int local = enc.encodeSequenceOf();
		for( Enumeration v = elements(); v.hasMoreElements(); ) {
			((IdFlag)v.nextElement()).encode( enc);
		}
		enc.endOf( local);
	}

	public void decode( ASN1Decoder dec) throws ASN1Exception {
		int local = dec.decodeSequenceOf();
		// endOf tells whether the enclosing SEQUENCE OF is exhausted, so an empty one adds
		// nothing; new entries are appended after any the list already holds.
		while( !dec.endOf( local)) {
			IdFlag val = new IdFlag();
			val.decode( dec);
			addElement( val);
		}
	}

    /**
     * Puts a comma and newline before each entry after the first and a newline after the last; an
     * empty list prints only the header line and "}".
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
			((IdFlag)v.nextElement()).writeTo( out, indent + 2);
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
