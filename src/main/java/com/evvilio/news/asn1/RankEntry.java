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
 * An ASN.1 SEQUENCE of five INTEGERs, rank through revInt1, followed by one OCTET STRING, revStr1.
 * Encode, decode and printTo all keep this order.
 */
public class RankEntry implements ASN1Type {
	
	// Data elements
	public BigInteger rank;
	public BigInteger dateTime;
	public BigInteger updateTime;
	public BigInteger tagId;
	public BigInteger revInt1;
	public byte[]     revStr1;
	
	
	/**
	 * Leaves all fields null. printTo and the copy constructor need them set first.
	 */
	public RankEntry() {
	}

	public RankEntry(RankEntry source) {
		// Copy the elements
		this.rank = source.rank;
		this.dateTime = source.dateTime;
		this.updateTime = source.updateTime;
		this.tagId = source.tagId;
		this.revInt1 = source.revInt1;		
		// revStr1 is the only mutable array, so it is the only field duplicated; the INTEGERs are
		// immutable and shared. A null revStr1 throws here.
		this.revStr1 = new byte[source.revStr1.length];
		System.arraycopy(source.revStr1, 0, this.revStr1, 0, source.revStr1.length);
	}
	
	// Encode this ASN.1 value to the specified encoder
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// Encode the sequence
		int pos = encoder.encodeSequence();
		// Encode the elements of the sequence
		encoder.encodeInteger(rank);
		// The five INTEGERs look alike in the encoding. Swapping dateTime and updateTime here
		// without doing the same in decode gives no error, just wrong values.
		encoder.encodeInteger(dateTime);
		encoder.encodeInteger(updateTime);
		encoder.encodeInteger(tagId);
		encoder.encodeInteger(revInt1);
		encoder.encodeOctetString(revStr1);
		// Indicate the end of the sequence
		encoder.endOf(pos);
	}
	
	// Decode this ASN.1 value from the specified decoder
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Decode the sequence
		int pos = decoder.decodeSequence();
		// Decode the elements of the sequence
		rank = decoder.decodeInteger();
		dateTime = decoder.decodeInteger();
		updateTime = decoder.decodeInteger();
		tagId = decoder.decodeInteger();
		revInt1 = decoder.decodeInteger();		
		revStr1 = decoder.decodeOctetString();
		// Indicate the end of the sequence
		decoder.endOf(pos);
	}
	
	// Print this ASN.1 value to the specified output stream
	public void printTo(PrintStream out, int currentIndent) {
		// Fixed indent increment of 2
		int indent = 2;
		// Open the sequence
		out.println("{ -- SEQUENCE --");
		// Take the current indent and add to it the fixed indent
		currentIndent += indent;
		// Indent before the first element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("rank = ");
		// A null rank, or any null INTEGER below it, throws NullPointerException on toString.
		out.print(rank.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("datetime = ");
		out.print(dateTime.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("updatetime = ");
		out.print(updateTime.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("tagId = ");
		out.print(tagId.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revint1 = ");
		out.print(revInt1.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revstr1 = ");
		out.print(Hex.toString(revStr1));
		// revStr1 is last, so its line ends without a comma.
		out.println();
		// Decrement the indent by the fixed length
		currentIndent -= indent;
		// Indent before the closing brace by the unit indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Close the sequence
		out.print('}');
	}
	
	// Print this ASN.1 value to the specified output stream
	public void printTo(PrintStream out) {
		printTo(out, 0);
	}

	// Return a string representation of this ASN.1 value
	public String toString() {
		// Create a byte array output buffer
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Attach a print stream to that buffer
		PrintStream out = new PrintStream(buffer);
		// Print this ASN.1 value to that output stream
		printTo(out);
		// Closing flushes the print stream into the buffer before its contents are read.
		out.close();
		// Return the contents of the buffer as a string
		return(buffer.toString());
	}
}
