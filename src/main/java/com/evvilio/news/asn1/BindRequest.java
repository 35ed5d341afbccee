/*
 * Maps an ASN.1 SEQUENCE of an INTEGER uid followed by a nested BankInfo value onto public fields.
 * encode and decode walk the fields in the same order, and that order is the wire layout, so the
 * two methods must change together. print and toString both go through printWithIndent to render
 * the fields as indented text.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BindRequest implements ASN1Type
{
    
    public BigInteger uid;
    /**
     * Allocated at construction so decode can call binddata.decode on an existing instance without
     * a null check.
     */
    public BankInfo binddata = new BankInfo();
    
    public BindRequest()
    {
        
    }
    public BindRequest(BindRequest v)
    {
        uid = v.uid;
        // Sharing uid is harmless because BigInteger is immutable, while binddata is built through
        // BankInfo's copy constructor instead of being aliased.
        binddata = new BankInfo(v.binddata);
    }
    
    public void encode(ASN1Encoder asn1enc) throws ASN1Exception
    {
        int start = asn1enc.encodeSequence();
        asn1enc.encodeInteger(uid);
        binddata.encode(asn1enc);
        asn1enc.endOf(start);
    }
    
    public void decode(ASN1Decoder asn1dec) throws ASN1Exception
    {
        int start = asn1dec.decodeSequence();
        uid = asn1dec.decodeInteger();
        binddata.decode(asn1dec);
        asn1dec.endOf(start);
    }
    
    /**
     * For n = 2 the header is not indented, because the caller has already written the text before
     * it, and uid gets 4 spaces. binddata.dump also receives 4, and the closing brace gets 2
     * spaces with no newline after it.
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
        tt.print ("binddata = ");
        binddata.dump(tt, n + 2);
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
