/*
 * Represents an ASN.1 SEQUENCE of INTEGER uid, OCTET STRING keyword, and INTEGER start and num,
 * and moves it through the ASN.1 encoder and decoder. encode and decode must list the fields in
 * the same order, since that order is the encoded layout. printWithIndent produces an indented
 * text dump, and print and toString reuse it.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class KeywordSearch implements ASN1Type
{
    
    public BigInteger uid;
    public byte[] keyword;
    public BigInteger start;
    public BigInteger num;
    
    public KeywordSearch()
    {
        
    }
    /**
     * Only keyword is duplicated into a fresh array. The BigInteger fields are immutable, so
     * sharing them is enough, but v.keyword must not be null.
     */
    public KeywordSearch(KeywordSearch v)
    {
        uid = v.uid;
        keyword = new byte[v.keyword.length];
        System.arraycopy(v.keyword, 0, keyword, 0, v.keyword.length);
        start = v.start;
        num = v.num;
    }
    
    public void encode(ASN1Encoder asn1enc) throws ASN1Exception
    {
        // The marker is named start2 because a local named start would hide the field start, which
        // is encoded further down.
        int start2 = asn1enc.encodeSequence();
        asn1enc.encodeInteger(uid);
        asn1enc.encodeOctetString(keyword);
        asn1enc.encodeInteger(start);
        asn1enc.encodeInteger(num);
        asn1enc.endOf(start2);
    }
    
    public void decode(ASN1Decoder asn1dec) throws ASN1Exception
    {
        // Reads the fields in encode's order. Reordering only one of the two methods would assign
        // keyword bytes and integers to the wrong fields or fail the decode.
        int start2 = asn1dec.decodeSequence();
        uid = asn1dec.decodeInteger();
        keyword = asn1dec.decodeOctetString();
        start = asn1dec.decodeInteger();
        num = asn1dec.decodeInteger();
        asn1dec.endOf(start2);
    }
    
    /**
     * With n = 0, each field line is prefixed by 2 spaces and the closing brace by none. keyword
     * prints as hex, and uid, start and num must be non-null.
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
        tt.print ("keyword = ");
        tt.print (com.ibm.util.Hex.toString(keyword));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("start = ");
        tt.print (start.toString());
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("num = ");
        tt.print (num.toString());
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
    
    public String toString()
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bo);
        print(ps);
        ps.close();
        return bo.toString();
    }
}
