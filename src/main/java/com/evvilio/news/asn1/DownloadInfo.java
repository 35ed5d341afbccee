/*
 * Maps an ASN.1 SEQUENCE of three integers and three octet strings onto public fields and converts
 * it in both directions with the ibm.asn1 encoder and decoder. encode and decode handle the fields
 * in one fixed order: retcode, downloadUrl, verNo, verStr, verIntro, type. Changing the order or
 * the field count in one method but not the other stops values from round-tripping. print and
 * toString both produce the same indented text dump through printIndented.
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

public class DownloadInfo implements ASN1Type
{
    public BigInteger retcode;
    public byte[] downloadUrl;
    public BigInteger verNo;
    public byte[] verStr;
    public byte[] verIntro;
    public BigInteger type;
    
    
    public DownloadInfo() {
    }
    
    /**
     * Gives the copy its own byte arrays, so writing to one object's arrays does not affect the
     * other. BigInteger values are immutable, so the copy shares them. If any of the three arrays
     * in val is null, reading its length throws NullPointerException.
     */
    public DownloadInfo(DownloadInfo val) {
        this.retcode = val.retcode;
        this.downloadUrl = new byte[val.downloadUrl.length];
        System.arraycopy(val.downloadUrl, 0, this.downloadUrl, 0, val.downloadUrl.length);
        this.verNo = val.verNo;
        this.verStr = new byte[val.verStr.length];
        System.arraycopy(val.verStr, 0, this.verStr, 0, val.verStr.length);
        this.verIntro = new byte[val.verIntro.length];
        System.arraycopy(val.verIntro, 0, this.verIntro, 0, val.verIntro.length);
        this.type = val.type;
    }
    
    
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The scope opened here is passed to endOf after the last field, which closes the
        // SEQUENCE.
        int scope = enc.encodeSequence();
        
        enc.encodeInteger(retcode);
        enc.encodeOctetString(downloadUrl);
        enc.encodeInteger(verNo);
        enc.encodeOctetString(verStr);
        enc.encodeOctetString(verIntro);
        enc.encodeInteger(type);
        
        enc.endOf(scope);
    }
    
    
    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Reads the fields in exactly the order encode writes them, then closes the same SEQUENCE
        // scope.
        int scope = dec.decodeSequence();
        
        retcode = dec.decodeInteger();
        downloadUrl = dec.decodeOctetString();
        verNo = dec.decodeInteger();
        verStr = dec.decodeOctetString();
        verIntro = dec.decodeOctetString();
        type = dec.decodeInteger();
        
        dec.endOf(scope);
    }
    
    
    /**
     * Indents each field line by level+2 spaces and the closing brace by level spaces. For
     * example, level 0 gives two-space field lines and a brace in column 0. No newline follows the
     * brace. Octet strings are printed through Hex.toString rather than as text, and a null
     * integer field throws NullPointerException.
     */
    public void printIndented(PrintStream s, int level) {
        int j;
        
        s.println("{ -- SEQUENCE --");
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("retcode = ");
        s.print(retcode.toString());
        s.println(',');
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("downloadurl = ");
        s.print(Hex.toString(downloadUrl));
        s.println(',');
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("verno = ");
        s.print(verNo.toString());
        s.println(',');
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("verstr = ");
        s.print(Hex.toString(verStr));
        s.println(',');
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("verintro = ");
        s.print(Hex.toString(verIntro));
        s.println(',');
        for (j = 0; j < level+2; j++) s.print(' ');
        s.print("type = ");
        s.print(type.toString());
        s.println();
        
        for (j = 0; j < level; j++) s.print(' ');
        s.print('}');
    }
    
    
    public void print(PrintStream s) {
        printIndented(s, 0);
    }
    
    @Override
    public String toString() {
        // print writes into an in-memory buffer. Closing the PrintStream flushes it, and then the
        // bytes become a String in the platform default charset.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream s = new PrintStream(out);
        
        print(s);
        s.close();
        
        return out.toString();
    }
}
