package h;

public interface s_2 extends c_2 {
  m.m_2 g(m.m_2 path);
}
