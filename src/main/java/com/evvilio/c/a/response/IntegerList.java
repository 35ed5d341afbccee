/*
 * Stores integers in a Vector and reads and writes them as an ASN.1 SEQUENCE OF INTEGER. encode
 * emits each element in Vector order inside one sequence. decode keeps reading integers until the
 * decoder reports the end of the sequence. printIndented lists the values one per line.
 */
package com.evvilio.c.a.response;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

public class IntegerList
		extends Vector
		implements ASN1Type {
	public IntegerList() 
	{}


	public IntegerList(IntegerList fromIntegerList)
	{
		Enumeration xEnum = fromIntegerList.elements();
		while (xEnum.hasMoreElements()) {
			// Each element is cast to BigInteger, so a source holding any other type fails here
			// with ClassCastException.
			addElement( (BigInteger)xEnum.nextElement() );
		}
	}


	public void encode(ASN1Encoder out) throws ASN1Exception {
		int seq = out.encodeSequenceOf();
		Enumeration xEnum = elements();
		while (xEnum.hasMoreElements()) {
			out.encodeInteger( (BigInteger) xEnum.nextElement() );
		}
		out.endOf(seq);
	}


	public void decode(ASN1Decoder in) throws ASN1Exception {
		int seq = in.decodeSequenceOf();
		// Values are appended to whatever the list already holds, and an empty sequence adds
		// nothing.
		while (!in.endOf(seq)) {
			addElement(in.decodeInteger());
		}
	}


	public void printIndented(PrintStream out, int ident) {
		out.println("{ -- SEQUENCE OF --");
		boolean first = true;
		Enumeration xEnum = elements();
		while (xEnum.hasMoreElements()) {
			// The comma ends the previous line only when another element follows, so [1, 2] at
			// indent 0 prints the lines "  1," and "  2" before the closing brace.
			if (!first)
				out.println(',');
			for (int i = 0; i < ident + 2; i++)
				out.print(' ');
			out.print( ( (BigInteger) (xEnum.nextElement())).toString());
			if (!xEnum.hasMoreElements())
				out.println();
			first = false;
		}
		for (int i = 0; i < ident; i++)
			out.print(' ');
		out.print('}');
	}


	public void print(PrintStream out) {
		printIndented(out, 0);
	}


	public String toString() {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bs);
		print(out);
		out.close();
		return bs.toString();
	}
}
