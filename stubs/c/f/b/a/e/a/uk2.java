// Stand-in for Google Mobile Ads (serves no ad): the client API.
package c.f.b.a.e.a;

public class uk2 {}
