// Stand-in for Google Mobile Ads (serves no ad): the request data.
package c.f.b.a.e.a;

public class pn2 {}
