/*
 * Holds a reply made of a return code, two address byte strings each followed by an integer port,
 * and a uid. These map to an ASN.1 SEQUENCE in the order retcode, masterIp, masterPort, pushIp,
 * pushPort, uid. encode, decode, the copy constructor and writeTo all follow that order. The byte
 * arrays are cloned on copy, while the immutable integers are shared. toString captures the
 * writeTo text.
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
 * A class representing the ASN.1 SEQUENCE PushServerConfig.
 */
public class PushServerConfig implements ASN1Type{
	
    public BigInteger retcode;
    public byte[] masterIp;
    public BigInteger masterPort;
    public byte[] pushIp;
    public BigInteger pushPort;
    public BigInteger uid;

	public PushServerConfig() {
	}

	/**
	 * Both masterIp and pushIp must be non-null in val, since their lengths are read to size the
	 * copies.
	 */
	public PushServerConfig( PushServerConfig val) {
		// Copy the value of retcode
		retcode = val.retcode;
		
		// Copy the value of masterIp
		masterIp = new byte[ val.masterIp.length];
		// The fresh arrays keep the two objects independent: writing into one config's address
		// bytes does not change the other's.
		System.arraycopy( val.masterIp, 0, masterIp, 0, val.masterIp.length);
		
		// Copy the value of masterPort
		masterPort = val.masterPort;
		
		// Copy the value of pushIp
		pushIp = new byte[ val.pushIp.length];
		System.arraycopy( val.pushIp, 0, pushIp, 0, val.pushIp.length);
		
		// Copy the value of pushPort
		pushPort = val.pushPort;
		
		// Copy the value of uid
		uid = val.uid;
	}

	/**
	 * Members alternate OCTET STRING and INTEGER after retcode, and each pair shares a type, so
	 * encode and decode must keep this exact order to avoid swapping the master and push values
	 * unnoticed.
	 */
	public void encode( ASN1Encoder enc) throws ASN1Exception {
		// SEQUENCE PushServerConfig
		int level = enc.encodeSequence();
		enc.encodeInteger( retcode);
		enc.encodeOctetString( masterIp);
		enc.encodeInteger( masterPort);
		enc.encodeOctetString( pushIp);
		enc.encodeInteger( pushPort);
		enc.encodeInteger( uid);
		enc.endOf( level);
	}

	/**
	 * Reads by position in the same order encode writes; a reordering here would decode without
	 * error but exchange values between fields of the same type.
	 */
	public void decode( ASN1Decoder dec) throws ASN1Exception {
		// SEQUENCE PushServerConfig
		int level = dec.decodeSequence();
		retcode = dec.decodeInteger();
		masterIp = dec.decodeOctetString();
		masterPort = dec.decodeInteger();
		pushIp = dec.decodeOctetString();
		pushPort = dec.decodeInteger();
		uid = dec.decodeInteger();
		dec.endOf( level);
	}

    /**
     * Both address fields are rendered with Hex.toString rather than as text; all six fields must
     * be non-null.
     */
    public void writeTo( PrintStream out, int indent) {
		out.println( "{ -- SEQUENCE --" );
		int i;
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
    	out.print( "retcode = ");
		out.print( retcode.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "masterip = ");
		out.print( Hex.toString( masterIp));
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "masterport = ");
		out.print( masterPort.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "puship = ");
		out.print( Hex.toString( pushIp));
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "pushport = ");
		out.print( pushPort.toString());
		out.println( ',' );
		for( i = 0 ; i < indent + 2; i++) {
			out.print( ' ');
		}
		out.print( "uid = ");
		out.print( uid.toString());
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
