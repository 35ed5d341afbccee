/*
 * Models an ASN.1 SEQUENCE of three INTEGERs in the order start, num and uid, with uid last.
 * encode and decode share that order, and it alone fixes which wire element lands in which field.
 * printWithIndent writes an indented text form, used by print and by toString through an in-memory
 * stream.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsRange implements ASN1Type
{
    
    public BigInteger start;
    public BigInteger num;
    public BigInteger uid;
    
    public NewsRange()
    {
        
    }
    /**
     * The three BigInteger references are copied as is, which is a complete copy because
     * BigInteger is immutable.
     */
    public NewsRange(NewsRange v)
    {
        start = v.start;
        num = v.num;
        uid = v.uid;
    }
    
    public void encode(ASN1Encoder asn1enc) throws ASN1Exception
    {
        // The marker is named start2 so it does not hide the field start, which is written on the
        // next line.
        int start2 = asn1enc.encodeSequence();
        asn1enc.encodeInteger(start);
        asn1enc.encodeInteger(num);
        asn1enc.encodeInteger(uid);
        asn1enc.endOf(start2);
    }
    
    public void decode(ASN1Decoder asn1dec) throws ASN1Exception
    {
        // Decodes in encode's order, so the first INTEGER goes to start, not uid.
        int start2 = asn1dec.decodeSequence();
        start = asn1dec.decodeInteger();
        num = asn1dec.decodeInteger();
        uid = asn1dec.decodeInteger();
        asn1dec.endOf(start2);
    }
    
    /**
     * With n = 2, field lines get 4 spaces and the brace 2. start, num and uid must all be
     * non-null because toString is called on each.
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
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("uid = ");
        tt.print (uid.toString());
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
