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
 * An ASN.1 SEQUENCE of 32 elements, each an INTEGER or OCTET STRING, identified only by position.
 * Encode, decode, the copy constructor and printTo all list the fields in the same order. Moving
 * or inserting a field in one place without the others puts decoded values in the wrong fields.
 * Two neighbouring octet strings swapped on one side would decode with no error at all.
 */
public class UserProfile2 implements ASN1Type {
	
	// Data elements
	public BigInteger uid;
	public byte[]     name;
	public byte[]	  password;
	public byte[]	  sex;
	public byte[]     birthday;
	public byte[]     country;
	public byte[]     city;
	public byte[]     headUrl;	
	public BigInteger type;
	public byte[]	  imei;
	public byte[]     brand;
	public byte[]     osVersion;
	public byte[]     softVersion;
	/**
	 * Longitude and latitude are encoded as INTEGERs, so they carry no fractional part here.
	 */
	public BigInteger longitude;
	public BigInteger latitude;
	public byte[]     ip;
	public byte[]	  pushId;
	public byte[]     language;
	public byte[]	  phone;
	public byte[]     email;
	public byte[]     authCode;
	public byte[]     channel;
	/**
	 * revStr1 to revStr7 and revInt1 to revInt3 always occupy their positions in the sequence.
	 * They cannot be dropped without changing the encoding.
	 */
	public byte[]     revStr1;
	public byte[]     revStr2;
	public byte[]     revStr3;	
	public byte[]     revStr4;
	public byte[]     revStr5;
	public byte[]     revStr6;
	public byte[]     revStr7;
	public BigInteger revInt1;
	public BigInteger revInt2;
	public BigInteger revInt3;	
	
	
	/**
	 * Leaves every field null. printTo calls toString on the BigInteger fields, and the copy
	 * constructor reads every array's length. Both therefore need all fields set first, normally
	 * by decode.
	 */
	public UserProfile2() {
	}

	public UserProfile2(UserProfile2 source) {
		// Copy the elements
		this.uid = source.uid;
		// Each byte array is duplicated so the copy shares no bytes with the source. The
		// BigInteger values are immutable and are shared instead. A null array in the source
		// throws NullPointerException on its line.
		this.name = new byte[source.name.length];
		System.arraycopy(source.name, 0, this.name, 0, source.name.length);
		this.password = new byte[source.password.length];
		System.arraycopy(source.password, 0, this.password, 0, source.password.length);
		this.sex = new byte[source.sex.length];
		System.arraycopy(source.sex, 0, this.sex, 0, source.sex.length);
		this.birthday = new byte[source.birthday.length];
		System.arraycopy(source.birthday, 0, this.birthday, 0, source.birthday.length);
		this.country = new byte[source.country.length];
		System.arraycopy(source.country, 0, this.country, 0, source.country.length);
		this.city = new byte[source.city.length];
		System.arraycopy(source.city, 0, this.city, 0, source.city.length);
		this.headUrl = new byte[source.headUrl.length];
		System.arraycopy(source.headUrl, 0, this.headUrl, 0, source.headUrl.length);
		
		
		
		this.type = source.type;
		this.imei = new byte[source.imei.length];
		System.arraycopy(source.imei, 0, this.imei, 0, source.imei.length);
		this.brand = new byte[source.brand.length];
		System.arraycopy(source.brand, 0, this.brand, 0, source.brand.length);
		this.osVersion = new byte[source.osVersion.length];
		System.arraycopy(source.osVersion, 0, this.osVersion, 0, source.osVersion.length);
		this.softVersion = new byte[source.softVersion.length];
		System.arraycopy(source.softVersion, 0, this.softVersion, 0, source.softVersion.length);
		this.longitude = source.longitude;
		this.latitude = source.latitude;
		this.ip = new byte[source.ip.length];
		System.arraycopy(source.ip, 0, this.ip, 0, source.ip.length);
		this.pushId = new byte[source.pushId.length];
		System.arraycopy(source.pushId, 0, this.pushId, 0, source.pushId.length);
		
		
		
		this.language = new byte[source.language.length];
		System.arraycopy(source.language, 0, this.language, 0, source.language.length);
		this.phone = new byte[source.phone.length];
		System.arraycopy(source.phone, 0, this.phone, 0, source.phone.length);		
		this.email = new byte[source.email.length];
		System.arraycopy(source.email, 0, this.email, 0, source.email.length);
		this.authCode = new byte[source.authCode.length];
		System.arraycopy(source.authCode, 0, this.authCode, 0, source.authCode.length);
		this.channel = new byte[source.channel.length];
		System.arraycopy(source.channel, 0, this.channel, 0, source.channel.length);
		
		
		this.revStr1 = new byte[source.revStr1.length];
		System.arraycopy(source.revStr1, 0, this.revStr1, 0, source.revStr1.length);
		this.revStr2 = new byte[source.revStr2.length];
		System.arraycopy(source.revStr2, 0, this.revStr2, 0, source.revStr2.length);
		this.revStr3 = new byte[source.revStr3.length];
		System.arraycopy(source.revStr3, 0, this.revStr3, 0, source.revStr3.length);
		this.revStr4 = new byte[source.revStr4.length];
		System.arraycopy(source.revStr4, 0, this.revStr4, 0, source.revStr4.length);
		this.revStr5 = new byte[source.revStr5.length];
		System.arraycopy(source.revStr5, 0, this.revStr5, 0, source.revStr5.length);
		this.revStr6 = new byte[source.revStr6.length];
		System.arraycopy(source.revStr6, 0, this.revStr6, 0, source.revStr6.length);
		this.revStr7 = new byte[source.revStr7.length];
		System.arraycopy(source.revStr7, 0, this.revStr7, 0, source.revStr7.length);
		this.revInt1 = source.revInt1;	
		this.revInt2 = source.revInt2;
		this.revInt3 = source.revInt3;	
	}
	
	// Encode this ASN.1 value to the specified encoder
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// Encode the sequence
		int pos = encoder.encodeSequence();
		// Encode the elements of the sequence
		encoder.encodeInteger(uid);
		// This write order is the layout of the encoding, and decode reads in exactly this order.
		encoder.encodeOctetString(name);
		encoder.encodeOctetString(password);
		encoder.encodeOctetString(sex);
		encoder.encodeOctetString(birthday);
		encoder.encodeOctetString(country);
		encoder.encodeOctetString(city);
		encoder.encodeOctetString(headUrl);
		encoder.encodeInteger(type);
		encoder.encodeOctetString(imei);
		encoder.encodeOctetString(brand);
		encoder.encodeOctetString(osVersion);
		encoder.encodeOctetString(softVersion);
		// Longitude is written before latitude and read back in the same order. Since both are
		// INTEGERs, swapping them on one side swaps the coordinates silently.
		encoder.encodeInteger(longitude);
		encoder.encodeInteger(latitude);
		encoder.encodeOctetString(ip);
		encoder.encodeOctetString(pushId);
		encoder.encodeOctetString(language);
		encoder.encodeOctetString(phone);
		encoder.encodeOctetString(email);
		encoder.encodeOctetString(authCode);
		encoder.encodeOctetString(channel);
		encoder.encodeOctetString(revStr1);
		encoder.encodeOctetString(revStr2);
		encoder.encodeOctetString(revStr3);
		encoder.encodeOctetString(revStr4);
		encoder.encodeOctetString(revStr5);
		encoder.encodeOctetString(revStr6);
		encoder.encodeOctetString(revStr7);
		encoder.encodeInteger(revInt1);
		encoder.encodeInteger(revInt2);
		encoder.encodeInteger(revInt3);
		// Indicate the end of the sequence
		encoder.endOf(pos);
	}
	
	// Decode this ASN.1 value from the specified decoder
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Decode the sequence
		int pos = decoder.decodeSequence();
		// Decode the elements of the sequence
		uid = decoder.decodeInteger();
		// Fields must be read in exactly the order encode writes them. Each assignment replaces
		// the previous array rather than filling it.
		name = decoder.decodeOctetString();
		password = decoder.decodeOctetString();
		sex = decoder.decodeOctetString();
		birthday = decoder.decodeOctetString();		
		country = decoder.decodeOctetString();	
		city = decoder.decodeOctetString();
		headUrl = decoder.decodeOctetString();
		type = decoder.decodeInteger();
		imei = decoder.decodeOctetString();
		brand = decoder.decodeOctetString();
		osVersion = decoder.decodeOctetString();
		softVersion = decoder.decodeOctetString();
		longitude = decoder.decodeInteger();
		latitude = decoder.decodeInteger();
		ip = decoder.decodeOctetString();
		pushId = decoder.decodeOctetString();
		language = decoder.decodeOctetString();
		phone	= decoder.decodeOctetString();
		email = decoder.decodeOctetString();
		authCode = decoder.decodeOctetString();
		channel = decoder.decodeOctetString();
		revStr1 = decoder.decodeOctetString();
		revStr2 = decoder.decodeOctetString();
		revStr3 = decoder.decodeOctetString();
		revStr4 = decoder.decodeOctetString();
		revStr5 = decoder.decodeOctetString();
		revStr6 = decoder.decodeOctetString();
		revStr7 = decoder.decodeOctetString();
		revInt1 = decoder.decodeInteger();
		revInt2 = decoder.decodeInteger();
		revInt3 = decoder.decodeInteger();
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
		// uid, type, longitude, latitude and the revInt fields print in decimal through
		// BigInteger.toString. A null one throws NullPointerException.
		out.print(uid.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("name = ");
		// Octet strings are printed as hex, not as text, whatever bytes they hold.
		out.print(Hex.toString(name));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("password = ");
		// The password bytes appear in hex in printTo and toString output, like any other field.
		out.print(Hex.toString(password));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("sex = ");
		out.print(Hex.toString(sex));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("birthday = ");
		out.print(Hex.toString(birthday));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("country = ");
		out.print(Hex.toString(country));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("city = ");
		out.print(Hex.toString(city));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("headurl = ");
		out.print(Hex.toString(headUrl));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("type = ");
		out.print(type.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("imei = ");
		out.print(Hex.toString(imei));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("brand = ");
		out.print(Hex.toString(brand));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("osVer = ");
		// Printed labels such as osVer, softVer, lo and la differ from the field names. They
		// affect only this text, not the encoding.
		out.print(Hex.toString(osVersion));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("softVer = ");
		out.print(Hex.toString(softVersion));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("lo = ");
		out.print(longitude.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("la = ");
		out.print(latitude.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("ip = ");
		out.print(Hex.toString(ip));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("pushid = ");
		out.print(Hex.toString(pushId));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("language = ");
		out.print(Hex.toString(language));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("phone = ");
		out.print(Hex.toString(phone));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("email = ");
		out.print(Hex.toString(email));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("authcode = ");
		out.print(Hex.toString(authCode));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("channel = ");
		out.print(Hex.toString(channel));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revstr1 = ");
		out.print(Hex.toString(revStr1));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revstr2 = ");
		out.print(Hex.toString(revStr2));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revstr3 = ");
		out.print(Hex.toString(revStr3));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revstr4 = ");
		out.print(Hex.toString(revStr4));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revstr5 = ");
		out.print(Hex.toString(revStr5));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revstr6 = ");
		out.print(Hex.toString(revStr6));
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revstr7 = ");
		out.print(Hex.toString(revStr7));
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
		out.print("revint2 = ");
		out.print(revInt2.toString());
		// Make the next statement
		out.println(',');
		// Indent before the element by the stepped indent
		for (int i = 0; i < currentIndent + 0; i++) {
			out.print(' ');
		}
		// Print this element
		out.print("revint3 = ");
		out.print(revInt3.toString());
		// revInt3 is last, so its line ends with no comma before the closing brace.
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
		// Closing the stream flushes it, so the buffer holds all printed text before it is read.
		// The bytes become a String using the platform default charset.
		out.close();
		// Return the contents of the buffer as a string
		return(buffer.toString());
	}
}
