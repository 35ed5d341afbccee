/*
 * Carries an ASN.1 SEQUENCE of three INTEGERs, uid, newsId and type, between objects and the ASN.1
 * encoder and decoder. encode writes and decode reads the fields in the same order, which is the
 * only layout information the wire format has. printWithIndent formats the fields as indented text
 * for print and toString.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsAction implements ASN1Type
{
    
    public BigInteger uid;
    public BigInteger newsId;
    public BigInteger type;
    
    public NewsAction()
    {
        
    }
    /**
     * Every field is an immutable BigInteger, so copying the references gives a fully independent
     * copy.
     */
    public NewsAction(NewsAction v)
    {
        uid = v.uid;
        newsId = v.newsId;
        type = v.type;
    }
    
    public void encode(ASN1Encoder asn1enc) throws ASN1Exception
    {
        // The marker from encodeSequence is passed back to endOf after type, so all three integers
        // fall inside this SEQUENCE.
        int start = asn1enc.encodeSequence();
        asn1enc.encodeInteger(uid);
        asn1enc.encodeInteger(newsId);
        asn1enc.encodeInteger(type);
        asn1enc.endOf(start);
    }
    
    public void decode(ASN1Decoder asn1dec) throws ASN1Exception
    {
        // Must mirror encode's order: uid, newsId, then type.
        int start = asn1dec.decodeSequence();
        uid = asn1dec.decodeInteger();
        newsId = asn1dec.decodeInteger();
        type = asn1dec.decodeInteger();
        asn1dec.endOf(start);
    }
    
    /**
     * Field lines are indented by n + 2 spaces and the brace by n, for example 3 and 1 for n = 1.
     * Each field must be non-null because toString is called on it.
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
        tt.print ("newsId = ");
        tt.print (newsId.toString());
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
    
    public String toString()
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bo);
        print(ps);
        ps.close();
        return bo.toString();
    }
}
