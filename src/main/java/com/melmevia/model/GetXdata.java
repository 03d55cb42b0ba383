package com.melmevia.model;

/** A virtual address: the same record as a postal one. */
public class GetXdata extends Getdata {
}
