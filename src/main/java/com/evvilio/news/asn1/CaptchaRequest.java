/*
 * Converts a four-field ASN.1 SEQUENCE (INTEGER uid, OCTET STRING account, OCTET STRING captcha,
 * INTEGER type) to and from the encoder and decoder streams. encode and decode visit the fields in
 * one fixed order, which defines the wire layout. printWithIndent renders the same fields as text,
 * with the byte arrays shown as hex, and print and toString are thin wrappers over it.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CaptchaRequest implements ASN1Type
{
    
    public BigInteger uid;
    public byte[] account;
    public byte[] captcha;
    public BigInteger type;
    
    public CaptchaRequest()
    {
        
    }
    /**
     * account and captcha are copied into new arrays, so editing one object's bytes never changes
     * the other's. Both source arrays must be non-null, since their length is read first.
     */
    public CaptchaRequest(CaptchaRequest v)
    {
        uid = v.uid;
        account = new byte[v.account.length];
        System.arraycopy(v.account, 0, account, 0, v.account.length);
        captcha = new byte[v.captcha.length];
        System.arraycopy(v.captcha, 0, captcha, 0, v.captcha.length);
        type = v.type;
    }
    
    public void encode(ASN1Encoder asn1enc) throws ASN1Exception
    {
        // The marker returned by encodeSequence is kept and handed to endOf once the last field
        // has been written, closing this SEQUENCE.
        int start = asn1enc.encodeSequence();
        asn1enc.encodeInteger(uid);
        asn1enc.encodeOctetString(account);
        asn1enc.encodeOctetString(captcha);
        asn1enc.encodeInteger(type);
        asn1enc.endOf(start);
    }
    
    public void decode(ASN1Decoder asn1dec) throws ASN1Exception
    {
        // Fields are read back in exactly the order encode wrote them, and endOf with the opening
        // marker closes the SEQUENCE.
        int start = asn1dec.decodeSequence();
        uid = asn1dec.decodeInteger();
        account = asn1dec.decodeOctetString();
        captcha = asn1dec.decodeOctetString();
        type = asn1dec.decodeInteger();
        asn1dec.endOf(start);
    }
    
    /**
     * uid and type must be non-null because toString is called on them directly. The byte arrays
     * go through the hex formatter, so they print as hex digits rather than text.
     */
    public void printWithIndent(PrintStream tt, int n)
    {
        int n2;
        int n1;
        n1 = 0;
        tt.println ("{ -- SEQUENCE --");
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("uid = ");
        tt.print (uid.toString());
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("account = ");
        tt.print (com.ibm.util.Hex.toString(account));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("captcha = ");
        tt.print (com.ibm.util.Hex.toString(captcha));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("type = ");
        tt.print (type.toString());
        tt.println ();
        n2 = n1;
        while (n2 < n){
            tt.print (' ');
            n2++;
        }
        tt.print ('}');
        return;
    }
    
    public void print(PrintStream ps)
    {
        printWithIndent(ps, 0);
    }
    
    /**
     * The text is decoded with the platform default charset and has no trailing newline, because
     * printWithIndent stops at the closing brace.
     */
    public String toString()
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bo);
        print(ps);
        ps.close();
        return bo.toString();
    }
}
