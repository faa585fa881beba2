package app.util.http;

import e.O;
import e.g;
import e.h;

import java.io.IOException;

public class EmptyCallback implements h {

    @Override public void a(g call, IOException e) {

    }

    @Override public void a(g call, O response) throws IOException {

    }

}
