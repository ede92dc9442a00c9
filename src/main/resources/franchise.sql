create table school (id varchar(32) primary key, code int, brand_id varchar(32), name varchar(64));
create table parent_info (puid varchar(32) primary key, phone varchar(20), name varchar(64), avatar varchar(255),
  relation varchar(16), address varchar(255), district varchar(64), create_time bigint);
create table student_info (suid varchar(32) primary key, puid varchar(32), name varchar(64), eng_name varchar(64),
  sex varchar(4), birthday varchar(10), avatar varchar(255), pinyin varchar(255), py varchar(64), create_time bigint);
create table contract (id varchar(32) primary key, brand_id varchar(32), puid varchar(32), suid varchar(32), school_id varchar(32));
create table student_school (suid varchar(32), school_id varchar(32), primary key (suid, school_id));
create table student_school_contract (id varchar(32) primary key, suid varchar(32), school_id varchar(32),
  lesson_count int, consume_lesson int);
create table fuser_role (uid varchar(32), school_id varchar(32), role varchar(32), status int, primary key (uid, school_id, role));
create table fuser_flow_notice (id int auto_increment primary key, fuid varchar(32), school_id varchar(32), type varchar(32),
  content varchar(255), link_id varchar(32), create_time bigint, status int);
create table market_case_pool (id varchar(32) primary key, creator varchar(32), school_id varchar(32), source varchar(32),
  phone varchar(20), wechat varchar(64), qq varchar(32), childs text, py varchar(255), parent_name varchar(64),
  relation varchar(16), address varchar(255), district varchar(64), level varchar(8), adviser varchar(32),
  next_time bigint, create_time bigint);
