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
 * An ASN.1 SEQUENCE of an INTEGER uid followed by an OCTET STRING imei, written and read in that
 * order.
 */
public class DeviceIdentity implements ASN1Type {
	
	// Data elements
	public BigInteger uid;
	public byte[]    imei;
	
	/**
	 * Leaves both fields null. They must be set, by decode or directly, before printing or
	 * copying.
	 */
	public DeviceIdentity() {
	}

	public DeviceIdentity(DeviceIdentity source) {
		// Copy the elements
		this.uid = source.uid;
		// The array is duplicated so the copy shares no bytes with the source. A null imei throws
		// here.
		this.imei = new byte[source.imei.length];
		System.arraycopy(source.imei, 0, this.imei, 0, source.imei.length);
	}
	
	// Encode this ASN.1 value to the specified encoder
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// Encode the sequence
		int pos = encoder.encodeSequence();
		// Encode the elements of the sequence
		encoder.encodeInteger(uid);
		encoder.encodeOctetString(imei);
		// Indicate the end of the sequence
		encoder.endOf(pos);
	}
	
	// Decode this ASN.1 value from the specified decoder
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Decode the sequence
		int pos = decoder.decodeSequence();
		// Decode the elements of the sequence
		uid = decoder.decodeInteger();
		// Decode replaces imei with the array the decoder returns. uid must come first because
		// encode writes it first.
		imei = decoder.decodeOctetString();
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
		out.print("uid = ");
		out.print(uid.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("imei = ");
		out.print(Hex.toString(imei));
		// imei is the last element, so its line ends with no comma.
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
		out.close();
		// Return the contents of the buffer as a string
		return(buffer.toString());
	}
}
